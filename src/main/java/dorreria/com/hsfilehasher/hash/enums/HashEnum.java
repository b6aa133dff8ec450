/*
 * Names the six algorithms HashCalc.getHash selects between.
 */
package dorreria.com.hsfilehasher.hash.enums;

/**
 * A new constant without a getHash case yields null.
 */
public enum HashEnum {
    MD5,
    SHA_1,
    SHA_256,
    SHA_384,
    SHA_512,
    CRC32
}
