package pl.droidsonroids.gif;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * The host's stand-in for android-gif-drawable's native half (libpl_droidsonroids_gif.so, built
 * for Android only, so GifInfoHandle's class init fails to load it here). Registered for every
 * run in robolectric.properties. It answers an open of a resource (GifImageView src /
 * setImageResource) as the native decoder does for a picture that is not a GIF: GifIOException
 * NOT_GIF_FILE, on which GifImageView shows it as a plain ImageView. The host has no GIF decoder,
 * so a real GIF gets OPEN_FAILED and is shown the same way (its first frame).
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /**
     * This body is empty, so class init no longer loads the native library, which the host does
     * not have.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginalDescriptor) throws GifIOException {
        // Six bytes is the length of the "GIF87a" and "GIF89a" signatures.
        ByteBuffer head = ByteBuffer.allocate(6);
        try {
            FileChannel channel = new FileInputStream(fd).getChannel();
            channel.read(head, offset);
        } catch (IOException e) {
            throw new GifIOException(GifError.READ_FAILED.errorCode, e.getMessage());
        }
        // A file shorter than six bytes gives a shorter string, which matches neither signature
        // and counts as not a GIF.
        String signature = new String(head.array(), 0, head.position());
        GifError error = signature.equals("GIF87a") || signature.equals("GIF89a") ? GifError.OPEN_FAILED : GifError.NOT_GIF_FILE;
        // This always throws, so no open ever gives a handle here.
        throw new GifIOException(error.errorCode, null);
    }
}
