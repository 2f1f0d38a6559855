/*
 * Read accessors shared by the settings message and its builder: two speed floats and the subtitle
 * id, as a string or UTF-8 bytes.
 */
package ch.srf.android.data.commonpreferences.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PlaybackSettingsOrBuilder extends MessageLiteOrBuilder {
    public float getAudioSpeed();

    @Override
    MessageLite getDefaultInstanceForType();

    public String getSubTitleId();


    public ByteString getSubTitleIdBytes();


    public float getVideoSpeed();

    boolean isInitialized();
}
