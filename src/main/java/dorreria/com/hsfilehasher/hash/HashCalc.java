package dorreria.com.hsfilehasher.hash;

import dorreria.com.hsfilehasher.hash.enums.HashEnum;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import org.apache.commons.codec.digest.DigestUtils;

public class HashCalc {

    /**
     * Reads the stream from its current position and never closes it. The file argument is not
     * used. A null hash throws NullPointerException at the switch.
     */
    public String getHash(HashEnum hash, FileInputStream fileInputStream, File file) throws IOException {
        switch (hash) {
            case MD5:
                return getMD5(fileInputStream);
            case SHA_1:
                return getSHA_1(fileInputStream);
            case SHA_256:
                return getSHA_256(fileInputStream);
            case SHA_384:
                return getSHA_384(fileInputStream);
            case SHA_512:
                return getSHA_512(fileInputStream);
            case CRC32:
                return getCRC32(fileInputStream);
            default:
                return null;
        }
    }

    private String getMD5(InputStream stream) throws IOException {
        return DigestUtils.md5Hex(stream);
    }

    private String getSHA_1(InputStream stream) throws IOException {
        return DigestUtils.shaHex(stream);
    }

    private String getSHA_256(InputStream stream) throws IOException {
        return DigestUtils.sha256Hex(stream);
    }

    private String getSHA_384(InputStream stream) throws IOException {
        return DigestUtils.sha384Hex(stream);
    }

    private String getSHA_512(InputStream stream) throws IOException {
        return DigestUtils.sha512Hex(stream);
    }

    private String getCRC32(FileInputStream fileInputStream) throws IOException {
        Checksum checksum = new CRC32();
        // Reads the stream in chunks to its end, so files of any length are checksummed whole.
        byte[] fileBuffer = new byte[8192];
        int read;
        while ((read = fileInputStream.read(fileBuffer)) != -1) {
            checksum.update(fileBuffer, 0, read);
        }
        // Hex output has no leading zeros: a checksum of 0xABCD gives "abcd", not 8 digits.
        return Long.toHexString(checksum.getValue());
    }
}
