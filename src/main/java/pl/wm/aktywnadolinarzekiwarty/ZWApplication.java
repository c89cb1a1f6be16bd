/*
 * Sets up the API database access and the image loader's default configuration once per process,
 * before any screen can use either.
 */
package pl.wm.aktywnadolinarzekiwarty;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import pl.wm.mobilneapi.MobileApi;

public class ZWApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileApi.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
