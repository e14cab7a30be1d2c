/*
 * Loads text from the app's assets through an AssetManager taken from the Context at construction,
 * and the first line of a classpath resource through the class loader. Both readers report
 * failures by logging and returning null rather than throwing.
 */
package com.soltefen.mobile.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A class for reading text content from assets.
 */
public class AssetReader {

    public static final Logger2 logger = LoggerFactory.getLogger(AssetReader.class);

    /**
     * Stays null when the constructor gets a null Context, in which case readAssetText returns
     * null for every name.
     */
    public AssetManager assetManager;

    public AssetReader(Context context) {
        if (context != null) {
            this.assetManager = context.getAssets();
        }
    }

    /**
     * Sizes the buffer from available(), fills it with a single read, closes the stream and
     * decodes the bytes with the platform default charset.
     */
    public final String readAll(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        inputStream.close();
        return new String(buffer);
    }

    public String readAssetText(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            logger.log('s', "Ask to read from assets empty file name");
            return null;
        }

        if (assetManager == null) {
            logger.log('s', "assetManager is null");
            return null;
        }
        try (InputStream stream = assetManager.open(fileName)) {
            String content = readAll(stream);
            return content;
        } catch (IOException e) {
            logger.log('s', "failed to read file %s ", fileName, e);
        }
        return null;
    }

    public String readResourceFirstLine(String shortFileName) {
        ClassLoader loader = getClass().getClassLoader();
        if (loader == null) {
            return null;
        }
        // getResourceAsStream gives null for a missing resource, so building the reader throws and
        // the catch below turns that into a null result; an empty resource gives null from
        // readLine, and any other line comes back without its terminator.
        try (InputStream inputStream = loader.getResourceAsStream(shortFileName);
             BufferedReader reader = new BufferedReader(
                     new InputStreamReader(inputStream))) {
            return reader.readLine();
        } catch (Exception exception) {
            logger.log('e', "Couldn't retrieve ");
        }
        return null;
    }
}
