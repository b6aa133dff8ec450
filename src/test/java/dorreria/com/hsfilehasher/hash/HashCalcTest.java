/*
 * Checks HashCalc.getHash against known digests: every HashEnum algorithm on a three-byte file,
 * and CRC32 on a file too large for an int length.
 */
package dorreria.com.hsfilehasher.hash;

import static org.junit.Assert.assertEquals;

import dorreria.com.hsfilehasher.hash.enums.HashEnum;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HashCalcTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void getHashGivesTheDigestOfEachAlgorithm() throws Exception {
        File file = folder.newFile("abc.txt");
        Files.write(file.toPath(), "abc".getBytes("US-ASCII"));
        // Position i must match the i-th HashEnum constant in declaration order. The message
        // passed to assertEquals names the constant whose digest differs.
        String[] expected = {
            "900150983cd24fb0d6963f7d28e17f72",
            "a9993e364706816aba3e25717850c26c9cd0d89d",
            "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
            "cb00753f45a35e8bb5a03d699ac65007272c32ab0eded1631a8b605a43ff5bed8086072ba1e7cc2358baeca134c825a7",
            "ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f",
            "352441c2"};
        HashEnum[] hashes = HashEnum.values();
        for (int i = 0; i < hashes.length; i++) {
            // A new stream and a new HashCalc for each algorithm, because getHash consumes the
            // stream.
            try (FileInputStream fis = new FileInputStream(file)) {
                assertEquals(hashes[i].toString(), expected[i], new HashCalc().getHash(hashes[i], fis, file));
            }
        }
    }

    @Test
    public void crc32ReadsA2GiBFileWhole() throws Exception {
        File file = folder.newFile("zeros.bin");
        try (RandomAccessFile sparse = new RandomAccessFile(file, "rw")) {
            // 1L << 31 is 2,147,483,648 bytes, one more than Integer.MAX_VALUE, so any length or
            // count kept in an int would overflow.
            sparse.setLength(1L << 31); // 2 GiB of zeros, sparse on disk
        }
        try (FileInputStream fis = new FileInputStream(file)) {
            assertEquals("4dbdf21c", new HashCalc().getHash(HashEnum.CRC32, fis, file));
        }
    }
}
