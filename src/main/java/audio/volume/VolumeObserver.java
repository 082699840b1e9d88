/*
 * Watches for content changes and turns each one into a media-volume update for connected devices.
 * onChange reads the music stream volume through getCurrentVolume, normalized to the range 0..1.
 * Only when that value differs from lastVolume does it store the value and call applyVolume.
 * applyVolume writes the value into the shared DeviceVolumeState, fills in its device registry if
 * that is unset, and sends a setDeviceVolume command to each registered device's session target.
 * lastVolume starts at 0, so a first change that still reads 0 sends nothing.
 */
package audio.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Collections;
import java.util.Iterator;

import measurement.DeviceCommands;
import measurement.DeviceTypes;
import measurement.DeviceVolumeState;
import publisher.DeviceSession;
import session.AudioDevice;

public final class VolumeObserver extends ContentObserver {

  public final VolumeListener volumeListener;
  //volume is a float value between 0 and 1
  public float lastVolume;
  public final AudioManager audioManager;
  public final VolumeState volumeState;
  public final Context context;

  public VolumeObserver(Handler handler, Context appContext, VolumeListener volumeListener,
                        DeviceVolumeState volumeState) {
    super(handler);

    this.context = appContext;
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    this.volumeListener = volumeListener;
    this.volumeState = volumeState;
  }

  public final float getCurrentVolume() {
    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    float volume;

    // Zero or negative readings short-circuit to 0, which also prevents division by a zero
    // maximum. Example: current 7 and max 15 give about 0.467.
    if (maxVolume <= 0 || currentVolume <= 0) {
      volume = 0;
    } else {
      volume = (float) currentVolume / (float) maxVolume;
      if (volume > 1.0f) {
        volume = 1.0f;
      }
    }
    return volume;
  }

  public final void applyVolume() {
    float volume = lastVolume;
    // The cast relies on the constructor accepting only a DeviceVolumeState.
    DeviceVolumeState state = (DeviceVolumeState) volumeState;
    state.volume = volume;
    if (state.deviceTypes == null) {
      state.deviceTypes = DeviceTypes.INSTANCE;
    }
    // Publish the new volume to every registered device
    for (Iterator iterator = Collections.unmodifiableCollection(state.deviceTypes.devices).iterator(); iterator.hasNext(); ) {
      AudioDevice device = (AudioDevice) iterator.next();
      DeviceSession session = device.session;
      DeviceCommands.INSTANCE.send(session.getTarget(), "setDeviceVolume", volume);
    }
  }

  @Override
  public void onChange(boolean selfChange) {
    super.onChange(selfChange);
    float volume = getCurrentVolume();
    if (volume != lastVolume) {
      lastVolume = volume;
      applyVolume();
    }
  }
}
