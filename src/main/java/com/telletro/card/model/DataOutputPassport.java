/*
 * Bundles one PassportInfo with a list of preview byte arrays and a list of encrypted file path
 * strings. Previews can be added one at a time or replaced as a whole list. The other two fields
 * are plain get/set.
 */
package com.telletro.card.model;

import java.util.ArrayList;

public class DataOutputPassport
{
    private PassportInfo passportInfo;
    private ArrayList<byte[]> previews = new ArrayList<>();
    /**
     * Starts null, unlike previews, and stays null until setEncryptedFilePaths is called.
     */
    private ArrayList<String> encryptedFilePaths;

    public void appendPreview(byte[] preview)
    {
        // setPreviews can store null, so appendPreview rebuilds an empty list before adding rather
        // than throwing.
        if (previews == null)
        {
            previews = new ArrayList<>();
        }

        previews.add(preview);
    }

    public ArrayList<String> getEncryptedFilePaths()
    {
        return encryptedFilePaths;
    }

    public PassportInfo getPassportInfo()
    {
        return passportInfo;
    }

    public ArrayList<byte[]> getPreviews()
    {
        return previews;
    }

    public void setEncryptedFilePaths(ArrayList<String> encryptedFilePaths)
    {
        this.encryptedFilePaths = encryptedFilePaths;
    }

    public void setPassportInfo(PassportInfo passportInfo)
    {
        this.passportInfo = passportInfo;
    }

    public void setPreviews(ArrayList<byte[]> previews)
    {
        this.previews = previews;
    }
}
