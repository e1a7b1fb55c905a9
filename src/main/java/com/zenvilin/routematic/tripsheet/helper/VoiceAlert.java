/*
 * Wraps one TextToSpeech engine. The constructor starts the engine's asynchronous setup with this
 * object as listener. speak either speaks now or remembers the text, and onInit speaks the
 * remembered text once setup succeeds.
 */
package com.zenvilin.routematic.tripsheet.helper;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks short alerts to the driver through the device's text-to-speech engine. Text asked for
 * before the engine is ready is spoken once it is.
 */
public class VoiceAlert implements TextToSpeech.OnInitListener {
    private final TextToSpeech textToSpeech;
    private boolean ready;
    /**
     * Holds only the latest text asked for before the engine was ready; an earlier one is
     * overwritten. It stays unspoken if setup fails.
     */
    private String pending;

    public VoiceAlert(Context context) {
        textToSpeech = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.ENGLISH);
            ready = true;
            if (pending != null) {
                speak(pending);
                pending = null;
            }
        }
    }

    public void speak(String text) {
        if (ready) {
            // QUEUE_FLUSH drops anything still being spoken, so each new alert cuts off the
            // previous one.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "alert");
        } else {
            pending = text;
        }
    }
}
