/*
 * Stand-in for the native library "aesjni" that com.telnelor.aesjni.CryptUtil loads (System.loadLibrary).
 * Built from this file by the Maven build (gcc, see pom.xml) into target/native/libaesjni.so.
 *
 * Cipher, shared with the JVM server stand-in:
 *   AES-128 in CTR mode, no padding (Java: Cipher.getInstance("AES/CTR/NoPadding")).
 *   Key: the 16 ASCII bytes "stand-in-aes-key".
 *   IV:  16 random bytes (from /dev/urandom) per message, used as the initial counter block; the counter is
 *        the whole block read as a 128-bit big-endian number, plus one per 16-byte block (as Java's CTR).
 *   Message = IV || ciphertext; ciphertext is as long as the plaintext.
 * crypt/encryptFile encrypt, decrypt/decryptFile decrypt (a message shorter than 16 bytes decrypts to null);
 * init returns the Java transformation name. A null input gives null.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const unsigned char KEY[16] = "stand-in-aes-key";
static unsigned char sbox[256];
static unsigned char round_keys[176];

static unsigned char xtime(unsigned char x) { return (unsigned char) ((x << 1) ^ ((x & 0x80) ? 0x1b : 0)); }

static unsigned char gmul(unsigned char a, unsigned char b) {
    unsigned char p = 0;
    while (b) {
        if (b & 1) p ^= a;
        a = xtime(a);
        b >>= 1;
    }
    return p;
}

static unsigned char rotl8(unsigned char x, int n) { return (unsigned char) ((x << n) | (x >> (8 - n))); }

/* Tables, made once when the library loads: the S-box from its definition (multiplicative inverse in GF(2^8),
 * then the affine map) and the expanded key. */
JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    for (int x = 0; x < 256; x++) {
        unsigned char inv = 0;
        if (x) {
            unsigned char p = (unsigned char) x;                  /* x^254 = x^-1 */
            inv = 1;
            for (int i = 0; i < 7; i++) { p = gmul(p, p); inv = gmul(inv, p); }
        }
        sbox[x] = inv ^ rotl8(inv, 1) ^ rotl8(inv, 2) ^ rotl8(inv, 3) ^ rotl8(inv, 4) ^ 0x63;
    }
    memcpy(round_keys, KEY, 16);
    unsigned char rcon = 1;
    for (int i = 16; i < 176; i += 4) {
        unsigned char t[4];
        memcpy(t, round_keys + i - 4, 4);
        if (i % 16 == 0) {
            unsigned char f = t[0];
            t[0] = sbox[t[1]] ^ rcon; t[1] = sbox[t[2]]; t[2] = sbox[t[3]]; t[3] = sbox[f];
            rcon = xtime(rcon);
        }
        for (int j = 0; j < 4; j++) round_keys[i + j] = round_keys[i - 16 + j] ^ t[j];
    }
    return JNI_VERSION_1_6;
}

static void encrypt_block(const unsigned char in[16], unsigned char s[16]) {
    for (int i = 0; i < 16; i++) s[i] = in[i] ^ round_keys[i];
    for (int round = 1; round <= 10; round++) {
        unsigned char t[16];
        for (int c = 0; c < 4; c++)                               /* SubBytes + ShiftRows */
            for (int r = 0; r < 4; r++) t[r + 4 * c] = sbox[s[r + 4 * ((c + r) % 4)]];
        for (int c = 0; c < 4 && round < 10; c++) {               /* MixColumns */
            unsigned char *a = t + 4 * c, a0 = a[0], a1 = a[1], a2 = a[2], a3 = a[3];
            a[0] = xtime(a0) ^ xtime(a1) ^ a1 ^ a2 ^ a3;
            a[1] = a0 ^ xtime(a1) ^ xtime(a2) ^ a2 ^ a3;
            a[2] = a0 ^ a1 ^ xtime(a2) ^ xtime(a3) ^ a3;
            a[3] = xtime(a0) ^ a0 ^ a1 ^ a2 ^ xtime(a3);
        }
        for (int i = 0; i < 16; i++) s[i] = t[i] ^ round_keys[16 * round + i];
    }
}

static void ctr_xor(unsigned char counter[16], const unsigned char *in, unsigned char *out, size_t len) {
    unsigned char stream[16];
    for (size_t off = 0; off < len; off += 16) {
        encrypt_block(counter, stream);
        for (size_t i = 0; i < 16 && off + i < len; i++) out[off + i] = in[off + i] ^ stream[i];
        for (int i = 15; i >= 0 && ++counter[i] == 0; i--) {
        }
    }
}

static jbyteArray run(JNIEnv *env, jbyteArray input, int encrypt) {
    if (input == NULL) return NULL;
    jsize len = (*env)->GetArrayLength(env, input);
    if (!encrypt && len < 16) return NULL;
    jsize out_len = encrypt ? len + 16 : len - 16;
    unsigned char *in = malloc((size_t) len + 1), *out = malloc((size_t) out_len + 1), iv[16];
    jbyteArray result = NULL;
    if (in == NULL || out == NULL) goto done;
    (*env)->GetByteArrayRegion(env, input, 0, len, (jbyte *) in);
    if (encrypt) {
        FILE *random = fopen("/dev/urandom", "rb");
        size_t got = random ? fread(iv, 1, 16, random) : 0;
        if (random) fclose(random);
        if (got != 16) {
            (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), "no random IV");
            goto done;
        }
        memcpy(out, iv, 16);
        ctr_xor(iv, in, out + 16, (size_t) len);
    } else {
        memcpy(iv, in, 16);
        ctr_xor(iv, in + 16, out, (size_t) out_len);
    }
    result = (*env)->NewByteArray(env, out_len);
    if (result != NULL) (*env)->SetByteArrayRegion(env, result, 0, out_len, (const jbyte *) out);
done:
    free(in);
    free(out);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_telnelor_aesjni_CryptUtil_init(JNIEnv *env, jobject self, jobject context) {
    return (*env)->NewStringUTF(env, "AES/CTR/NoPadding");
}

JNIEXPORT jbyteArray JNICALL Java_com_telnelor_aesjni_CryptUtil_crypt(JNIEnv *env, jobject self, jbyteArray in) {
    return run(env, in, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_telnelor_aesjni_CryptUtil_decrypt(JNIEnv *env, jobject self, jbyteArray in) {
    return run(env, in, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_telnelor_aesjni_CryptUtil_encryptFile(JNIEnv *env, jobject self,
                                                                             jbyteArray in) {
    return run(env, in, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_telnelor_aesjni_CryptUtil_decryptFile(JNIEnv *env, jobject self,
                                                                             jbyteArray in) {
    return run(env, in, 0);
}
