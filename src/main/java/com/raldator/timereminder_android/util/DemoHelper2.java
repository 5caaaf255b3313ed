/*
 * Asks the device-identifier SDK for the device's OAID and reports the outcome to the
 * AppIdsUpdater given at construction. getDeviceIds starts the SDK with this object as its
 * listener and turns a synchronous failure code into OnFaild. A code meaning the result is pending
 * leaves the answer to OnSupport, which passes on the OAID or a failure. Both paths share only the
 * _listener field.
 */
package com.raldator.timereminder_android.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class DemoHelper2 implements IIdentifierListener {
    public static final String TAG = "DemoHelper2";
    
    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
        void OnFaild(@NonNull String msg);
    }

    /**
     * May be null; every report checks it first, so a null callback just drops results.
     */
    public DemoHelper2.AppIdsUpdater _listener ;

    public DemoHelper2(AppIdsUpdater callback)
    {
        _listener = callback ;
    }

    /**
     * Passes this object as the SDK listener, so any asynchronous result comes back through
     * OnSupport; the returned int is one of the codes getDeviceIds checks.
     */
    private int CallFromReflect(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // An unsupported device, or one without an OAID, is a failure, as a missing supplier is.
        if (_supplier == null || !isSupport || TextUtils.isEmpty(_supplier.getOAID())) {
            if(( null != _listener )) {
                _listener.OnFaild("不支持");
            }
            return;
        }

        // Only the OAID reaches the listener; VAID and AAID go only into the text built below.
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        StringBuilder ids = new StringBuilder();
        ids.append("support: ").append(isSupport ? "true" : "false").append("\n");
        ids.append("OAID: ").append(oaid).append("\n");
        ids.append("VAID: ").append(vaid).append("\n");
        ids.append("AAID: ").append(aaid).append("\n");
        if(( null != _listener )) {
            _listener.OnIdsAvalid(oaid);
        }
    }

    public void getDeviceIds(Context context) {
        Log.i(TAG,"getDeviceIds: " );
        //try to direct call
        int code = 0 ;
        try
        {
            code =  CallFromReflect(context);
        }
        catch(Exception e)
        {
            //ignore
        }

        // 以下为 SDK 初始化返回的错误码
        if( code == 1008612)
        {
            if(( null != _listener )) {
                _listener.OnFaild("不支持的设备");
            }
        }
        else if(code == 1008613)
        {
            if(( null != _listener )) {
                _listener.OnFaild("加载配置文件出错");
            }
        }
        else if( code == 1008611 )
        {
            if(( null != _listener )) {
                _listener.OnFaild("不支持的设备厂商");
            }
        }
        else if ( code == 1008614 )
        {
            // 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程: OnSupport reports it.

        }else if(code == 1008615)
        {

            if(( null != _listener )) {
                _listener.OnFaild("反射调用出错");
            }
        }
    }
}
