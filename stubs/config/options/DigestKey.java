// Stand-in for the image library (not served here): a key that feeds a digest.
package config.options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
