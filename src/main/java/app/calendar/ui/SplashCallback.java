/*
 * Reports the outcome of a splash-screen operation back to the Splash screen through its flags.
 * Both modes behave the same in every callback.
 */
package app.calendar.ui;

import callbacks.ParamUtils;
import com.lanbenia.calendar.col.g01.Splash;

public final class SplashCallback extends ParamUtils {
   public final int mode;
   public final Splash splash;

   public SplashCallback(Splash splash, int mode) {
      this.mode = mode;
      this.splash = splash;
   }

   @Override
   public void onError(int code) {
      switch (this.mode) {
         case 0:
            Splash splash = this.splash;
            splash.callbackDone = true;
            if (code == 10 || code == 13) {
               try {
                  splash.loadTask.cancel(true);
                  splash.finish();
               } catch (Exception e) {
               }
            }
            break;
         default:
            splash = this.splash;
            splash.callbackDone = true;
            if (code == 10 || code == 13) {
               try {
                  splash.loadTask.cancel(true);
                  splash.finish();
               } catch (Exception e) {
               }
            }
      }
   }

   @Override
   public void onCancelled() {
      switch (this.mode) {
         case 0:
            this.splash.callbackDone = true;
            break;
         default:
            this.splash.callbackDone = true;
      }
   }

   @Override
   public void onSuccess() {
      switch (this.mode) {
         case 0:
            Splash splash = this.splash;
            splash.callbackDone = true;
            splash.callbackSucceeded = true;
            break;
         default:
            splash = this.splash;
            splash.callbackDone = true;
            splash.callbackSucceeded = true;
      }
   }
}
