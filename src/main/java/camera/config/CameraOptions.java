/*
 * Wraps a CameraX Config and reads camera2-related settings from it, with fallbacks. Fixed options
 * for an int, a long, three camera callback types, an object and a string get their ids from
 * StringIndexer; other options are made per CaptureRequest.Key by optionFromKey. The nested
 * Builder collects options in a MutableOptionsBundle, through merges of other configs or per-key
 * inserts. build wraps the collected options in an OptionsBundle for a new CameraOptions, whose
 * retrieve methods read them back.
 */
package camera.config;

import camera.builder.ConfigBuilder;
import camera.request.BaseSessionViewModel;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

import java.util.Iterator;

import kdkj.strings.StringIndexer;

public final class CameraOptions extends BaseSessionViewModel {
   /**
    * Ids are resolved once, when the class loads; each retrieve method below reads one of these
    * options.
    */
   public static final Config.Option<Integer> intOption = Config.Option.create(StringIndexer._getString("4"), Integer.TYPE);
   public static final Config.Option<Long> longOption = Config.Option.create(StringIndexer._getString("5"), Long.TYPE);
   public static final Config.Option<CameraDevice.StateCallback> deviceStateCallback = Config.Option.create(StringIndexer._getString("6"), CameraDevice.StateCallback.class);
   public static final Config.Option<CameraCaptureSession.StateCallback> sessionStateCallback = Config.Option.create(StringIndexer._getString("7"), CameraCaptureSession.StateCallback.class);
   public static final Config.Option<CameraCaptureSession.CaptureCallback> captureCallback = Config.Option.create(StringIndexer._getString("8"), CameraCaptureSession.CaptureCallback.class);
   public static final Config.Option<Object> objectOption = Config.Option.create(StringIndexer._getString("9"), Object.class);
   public static final Config.Option<String> stringOption = Config.Option.create(StringIndexer._getString("10"), String.class);

   public CameraOptions(Config config) {
      super(config);
   }

   public static Config.Option<Object> optionFromKey(CaptureRequest.Key<?> key) {
      // The id is a fixed prefix plus the key's name, and the key itself is kept as the token, so
      // the same key always yields the same id, type and token.
      return Config.Option.create(StringIndexer._getString("11") + key.getName(), Object.class, key);
   }

   public BaseSessionViewModel rebuild() {
      // Builds through BaseSessionViewModel.Builder from this object's config, not through
      // CameraOptions.Builder.
      return BaseSessionViewModel.Builder.from(getConfig()).build();
   }

   public int retrieveInt(int valueIfMissing) {
      // Each retrieve method returns the stored value for its option, or the given fallback when
      // the option is absent.
      return this.getConfig().retrieveOption(intOption, valueIfMissing);
   }

   public CameraDevice.StateCallback retrieveDeviceStateCallback(CameraDevice.StateCallback valueIfMissing) {
      return this.getConfig().retrieveOption(deviceStateCallback, valueIfMissing);
   }

   public String retrieveString(String valueIfMissing) {
      return this.getConfig().retrieveOption(stringOption, valueIfMissing);
   }

   public CameraCaptureSession.CaptureCallback retrieveCaptureCallback(CameraCaptureSession.CaptureCallback valueIfMissing) {
      return this.getConfig().retrieveOption(captureCallback, valueIfMissing);
   }

   public CameraCaptureSession.StateCallback retrieveSessionStateCallback(CameraCaptureSession.StateCallback valueIfMissing) {
      return this.getConfig().retrieveOption(sessionStateCallback, valueIfMissing);
   }

   public long retrieveLong(long valueIfMissing) {
      return this.getConfig().retrieveOption(longOption, valueIfMissing);
   }

   public static final class Builder implements ConfigBuilder<CameraOptions> {
      private final MutableOptionsBundle mutableConfig = MutableOptionsBundle.create();

      @Override
      public MutableConfig getMutableConfig() {
         return this.mutableConfig;
      }

      public CameraOptions build() {
         return new CameraOptions(OptionsBundle.from(this.mutableConfig));
      }

      public Builder mergeOptional(Config config) {
         this.mergeOptions(config, Config.OptionPriority.OPTIONAL);
         return this;
      }

      /**
       * Copies every option of config into the bundle at the given priority; how a clash with an
       * existing value resolves is left to MutableOptionsBundle.
       */
      public Builder mergeOptions(Config config, Config.OptionPriority optionPriority) {
         Iterator iterator = config.listOptions().iterator();

         while(iterator.hasNext()) {
            Config.Option option = (Config.Option)iterator.next();
            // The single-argument retrieveOption is enough here because the option came from
            // config.listOptions and so is present.
            this.mutableConfig.insertOption(option, optionPriority, config.retrieveOption(option));
         }

         return this;
      }

      public <ValueT> Builder insertOption(CaptureRequest.Key<ValueT> configuration, ValueT value) {
         // A value set here is stored under the option optionFromKey yields for this key, the same
         // one later lookups by that key build.
         Config.Option<Object> opt = optionFromKey(configuration);
         this.mutableConfig.insertOption(opt, value);
         return this;
      }

      public <ValueT> Builder insertOptionWithPriority(CaptureRequest.Key<ValueT> configuration, ValueT value, Config.OptionPriority optionPriority) {
         Config.Option<Object> opt = optionFromKey(configuration);
         // Same as insertOption, but the caller picks the priority used when this value meets an
         // existing one.
         this.mutableConfig.insertOption(opt, optionPriority, value);
         return this;
      }
   }
}
