package app.loader.file;

import V1.e_2;
import V1.f_2;

import X1.c_2;

import java.io.File;

public class FileModelLoader implements f_2<File, File> {

    @Override
    public c_2<File> a(File model, int width, int height, e_2 options) {
        // Width, height and options are unused, and b accepts every File.
        return new FileDataFetcher(model);
    }

    @Override
    public boolean b(File model, e_2 options) {
        return true;
    }
}
