/*
 * Application entry point that stores a static instance, sets up ToastUtil and sets up Fresco with
 * a disk cache under APP_ALL_PATH. It also counts started activities through lifecycle callbacks.
 * When the count falls to zero while HaoBluetoothManager reports it is reading, it records the
 * current time under the device's MAC address in MimerixBackService.closeMap.
 */
package com.mimerix.junyu.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.mimerix.junyu.device.HaoBluetoothManager;
import com.mimerix.junyu.service.MimerixBackService;
import com.mimerix.junyu.util.ToastUtil;

import java.io.File;

public class MyApplication extends Application {
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static MyApplication instance; //引用

    /**
     * Activities started but not yet stopped. For example, A starts (1), B starts (2), A stops (1)
     * and B stops (0), and only that last stop counts as a move to the background.
     */
    private int mFinalCount=0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtil.init(this);
        initFresco();
        registerAppState();
    }

    /**
     * Cache sizes are in bytes: 200*1024*1024 = 209,715,200, and all four products fit in an int.
     * The cache lives in the rsSystemPicCache folder under APP_ALL_PATH/caches.
     */
    private void initFresco() {
        //Fresco加载路径
        DiskCacheConfig diskCacheConfig= DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(new File(Constants.APP_ALL_PATH+ "/caches"))
                .setBaseDirectoryName("rsSystemPicCache")//文件夹名
                .setMaxCacheSize(200*1024*1024)//默认缓存的最大大小
                .setMaxCacheSizeOnLowDiskSpace(100*1024*1024)//缓存的最大大小,使用设备时低磁盘空间
                .setMaxCacheSizeOnVeryLowDiskSpace(50*1024*1024)//缓存的最大大小,当设备极低磁盘空间
                .setMaxCacheSize(80*1024*1024)
                .build();

        //缓存图片配置
        ImagePipelineConfig config= ImagePipelineConfig.newBuilder(this)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(true)
                .build();
        //初始化
        Fresco.initialize(this,config);
    }

    public static Context getInstance() {
        return instance;
    }

    private void registerAppState() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                mFinalCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mFinalCount--;
                if (mFinalCount == 0) {// 说明从前台回到了后台
                    // The time is recorded only when a read is in progress at the moment the last
                    // started activity stops.
                    if (HaoBluetoothManager.getInstance().isReading()) {
                        MimerixBackService.closeMap.put(HaoBluetoothManager.getInstance().getMacAddress(), System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
