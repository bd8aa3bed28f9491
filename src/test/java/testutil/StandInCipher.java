package testutil;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.CipherSpi;

/**
 * For tests only: a security provider under which every Cipher named by a hidden-string stand-in
 * (the digits StringCipher hands back) is the identity, so app code that encrypts or decrypts
 * under a hidden algorithm name goes on to its request or reply handling. Nothing is decoded.
 */
public final class StandInCipher extends Provider {
    private static final String NAME = "StandInCipher";

    private StandInCipher() {
        super(NAME, "1", "identity cipher under hidden-string stand-in names");
    }

    public static void install() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new StandInCipher());
        }
    }

    /** Takes it away again, so other tests see the hidden names refused. */
    public static void uninstall() {
        Security.removeProvider(NAME);
    }

    @Override
    public synchronized Service getService(String type, String algorithm) {
        if (!"Cipher".equals(type) || !algorithm.matches("\\d+")) {
            return super.getService(type, algorithm);
        }
        return new Service(this, type, algorithm, Identity.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return new Identity();
            }
        };
    }

    /** Hands its input back unchanged. */
    public static final class Identity extends CipherSpi {
        @Override protected void engineSetMode(String mode) { }
        @Override protected void engineSetPadding(String padding) { }
        @Override protected int engineGetBlockSize() { return 0; }
        @Override protected int engineGetOutputSize(int inputLen) { return inputLen; }
        @Override protected byte[] engineGetIV() { return null; }
        @Override protected AlgorithmParameters engineGetParameters() { return null; }
        @Override protected void engineInit(int opmode, Key key, SecureRandom random) { }
        @Override protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) { }
        @Override protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) { }
        @Override protected byte[] engineUpdate(byte[] input, int offset, int len) { return Arrays.copyOfRange(input, offset, offset + len); }

        @Override
        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outOffset) {
            System.arraycopy(input, offset, output, outOffset, len);
            return len;
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int len) {
            return input == null ? new byte[0] : Arrays.copyOfRange(input, offset, offset + len);
        }

        @Override
        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outOffset) {
            return engineUpdate(input, offset, len, output, outOffset);
        }
    }
}
