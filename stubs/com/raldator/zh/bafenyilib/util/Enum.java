// Stand-in for the maker SDK's enums: the pages BFYMethod.openUrl can open (addresses are placeholders, none is known).
package com.raldator.zh.bafenyilib.util;

public class Enum {
    public enum UrlType {
        UrlTypeFeedBack("https://example.com/feedback"),
        UrlTypePrivacy("https://example.com/privacy"),
        UrlTypeUserAgreement("https://example.com/agreement"),
        UrlTypeMoreApp("https://example.com/apps");

        public final String url;

        UrlType(String url) {
            this.url = url;
        }
    }
}
