/*
 * Acts as a Glide decoder that passes a File through unchanged, wrapping it in a FileResource and
 * accepting every file whatever the requested size or options.
 */
package app.loader.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(File model, int width, int height, Options options) {
        return new FileResource(model);
    }

    @Override
    public boolean handles(File model, Options options) {
        // Accepting every file means Glide always selects this decoder for File sources.
        return true;
    }
}
