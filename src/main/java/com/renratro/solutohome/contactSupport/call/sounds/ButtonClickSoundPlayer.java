/*
 * Plays a sound when a button is clicked, but only when the configuration flag
 * playSoundOnButtonClick is true. Each call creates its own MediaPlayer for the transfer-call
 * sound, starts it and releases it when playback completes.
 */
package com.renratro.solutohome.contactSupport.call.sounds;

import android.content.Context;
import android.media.MediaPlayer;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ButtonClickSoundPlayer {
    private static final Logger logger = LoggerFactory.getLogger(ButtonClickSoundPlayer.class);

    private ConfigurationSet mConfigurationSet;
    private Context mContext;

    public ButtonClickSoundPlayer(ConfigurationSet configurationSet, Context context) {
        mConfigurationSet = configurationSet;
        mContext = context;
    }

    public void playClickSoundIfNeeded() {
        try {
            // The flag defaults to false, so no sound plays when the key is missing from the
            // configuration.
            if (mConfigurationSet.getBoolean("playSoundOnButtonClick", false)) {
                MediaPlayer player = MediaPlayer.create(mContext, R.raw.transfer_call_sound);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Releasing on completion frees each one-shot player once its sound has
                        // finished, since no other code keeps a reference to it.
                        mp.release();
                    }
                });
                player.start();
            }
        } catch (Exception ex) {
            // Any exception, including one caused by MediaPlayer.create returning null, is logged
            // here instead of reaching the caller of the click.
            logger.error("Error playing sound on click", ex);
        }
    }
}
