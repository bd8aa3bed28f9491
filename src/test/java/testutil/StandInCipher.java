package testutil;

import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.CipherSpi;

/**
 * For tests only: the app names its cipher algorithms through the hidden-string stand-in, so they
 * read as ids ("1020...") that no provider offers. install() adds a provider answering every
 * all-digit Cipher name with a cipher that leaves bytes unchanged, so a test can follow the app's
 * encrypt/decrypt steps (a reply is then its plain JSON in Base64). uninstall() in @After.
 */
public final class StandInCipher extends Provider {
    private StandInCipher() {
        super("StandInCipher", "1", "identity cipher under stand-in names");
    }

    public static void install() {
        Security.addProvider(new StandInCipher());
    }

    public static void uninstall() {
        Security.removeProvider("StandInCipher");
    }

    @Override
    public synchronized Service getService(String type, String algorithm) {
        if (!"Cipher".equals(type) || !algorithm.matches("\\d+")) return null;
        return new Service(this, type, algorithm, Identity.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Identity();
            }
        };
    }

    static final class Identity extends CipherSpi {
        protected void engineSetMode(String mode) {}
        protected void engineSetPadding(String padding) {}
        protected int engineGetBlockSize() { return 0; }
        protected int engineGetOutputSize(int len) { return len; }
        protected byte[] engineGetIV() { return null; }
        protected java.security.AlgorithmParameters engineGetParameters() { return null; }
        protected void engineInit(int mode, Key key, SecureRandom random) {}
        protected void engineInit(int mode, Key key, AlgorithmParameterSpec spec, SecureRandom random) {}
        protected void engineInit(int mode, Key key, java.security.AlgorithmParameters p, SecureRandom random) {}
        protected byte[] engineUpdate(byte[] in, int off, int len) { return java.util.Arrays.copyOfRange(in, off, off + len); }
        protected int engineUpdate(byte[] in, int off, int len, byte[] out, int outOff) {
            System.arraycopy(in, off, out, outOff, len);
            return len;
        }
        protected byte[] engineDoFinal(byte[] in, int off, int len) { return engineUpdate(in, off, len); }
        protected int engineDoFinal(byte[] in, int off, int len, byte[] out, int outOff) { return engineUpdate(in, off, len, out, outOff); }
    }
}
