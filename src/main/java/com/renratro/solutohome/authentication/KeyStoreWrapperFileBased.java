package com.renratro.solutohome.authentication;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps an RSA key pair in the app's private files (the private key PKCS#8-encoded, the public key
 * X.509-encoded), creating it on first use.
 */
public class KeyStoreWrapperFileBased implements KeyStoreWrapper {
    private static final Logger logger = LoggerFactory.getLogger(KeyStoreWrapperFileBased.class);

    private static final String PRIVATE_KEY_FILE = "authentication_key.private";
    private static final String PUBLIC_KEY_FILE = "authentication_key.public";
    private static final int KEY_SIZE = 2048;

    private final Context mContext;
    private KeyPair mKeyPair;

    public KeyStoreWrapperFileBased(Context context) {
        mContext = context;
    }

    @Override
    public PublicKey getPublicKey() throws Exception {
        return getKeyPair().getPublic();
    }

    @Override
    public PrivateKey getPrivateKey() throws Exception {
        return getKeyPair().getPrivate();
    }

    @Override
    public synchronized void reset() {
        mKeyPair = null;
        privateKeyFile().delete();
        publicKeyFile().delete();
    }

    private synchronized KeyPair getKeyPair() throws IOException, GeneralSecurityException {
        if (mKeyPair != null) {
            return mKeyPair;
        }

        if (privateKeyFile().exists() && publicKeyFile().exists()) {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(read(privateKeyFile())));
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(read(publicKeyFile())));
            mKeyPair = new KeyPair(publicKey, privateKey);
        } else {
            logger.debug("no key pair stored, creating one");
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(KEY_SIZE);
            KeyPair keyPair = generator.generateKeyPair();
            write(privateKeyFile(), keyPair.getPrivate().getEncoded());
            write(publicKeyFile(), keyPair.getPublic().getEncoded());
            mKeyPair = keyPair;
        }
        return mKeyPair;
    }

    private File privateKeyFile() {
        return new File(mContext.getFilesDir(), PRIVATE_KEY_FILE);
    }

    private File publicKeyFile() {
        return new File(mContext.getFilesDir(), PUBLIC_KEY_FILE);
    }

    private static byte[] read(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        return bytes;
    }

    private static void write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
