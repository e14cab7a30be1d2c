/*
 * Holds one payee's display data: name, initials taken from the name, bank, account number, an int
 * type and optional card, flag and tick bitmaps, and offers the name as its SectionedItem title.
 * Every constructor derives the initials from the name through getInitialsOfName. Afterwards
 * setName leaves the stored initials as they were, and only setInitials changes them.
 */
package com.renvetro.mobile.framework.ui.models;

import android.graphics.Bitmap;

import com.renvetro.mobile.framework.ui.utils.SectionedItem;

public class Payee implements SectionedItem
{


    /**
     * Set by each constructor and by setName; getItemTitle reads it.
     */
    private String        name;
    /**
     * Derived once in each constructor; it changes later only through setInitials.
     */
    private String        initials;
    private String        bank;
    private String        accountNo;
    private Bitmap        cardsBitmap;
    private Bitmap        flagBitmap;
    private Bitmap        tickImage;
    public  int           type;

    public Payee(String name, Bitmap cardsBitmap, Bitmap tickImage, int type)
    {
        this.name = name;
        this.bank = bank;
        this.accountNo = accountNo;
        this.cardsBitmap = cardsBitmap;
        this.tickImage = tickImage;
        // Must run after name is assigned, and throws NullPointerException for a null name,
        // because getInitialsOfName calls split on it.
        this.initials = getInitialsOfName(name);
        this.type = type;

    }

    /**
     * Sets every text field and the flag bitmap, but not the card or tick bitmaps, which stay
     * null.
     */
    public Payee(String name, String bank, String accountNo, int type, Bitmap flagBitmap)
    {
        this.name = name;
        this.bank = bank;
        this.accountNo = accountNo;
        this.initials = getInitialsOfName(name);
        this.type = type;
        this.flagBitmap = flagBitmap;
    }

    public Payee(String name, String bank, String accountNo, int type)
    {
        this.name = name;
        this.bank = bank;
        this.accountNo = accountNo;
        this.initials = getInitialsOfName(name);
        this.type = type;

    }

    public Payee(String name, String bank, String accountNo, Bitmap cardsBitmap, Bitmap flagBitmap, int type)
    {
        this.name = name;
        this.bank = bank;
        this.accountNo = accountNo;
        this.cardsBitmap = cardsBitmap;
        this.flagBitmap = flagBitmap;
        this.initials = getInitialsOfName(name);
        this.type = type;
    }

    /**
     * Splits on single spaces and joins the first character of each non-empty part, keeping its
     * case; "alpha  Beta" gives ["alpha", "", "Beta"] and so "aB". A name that is empty or only
     * spaces gives "", because split drops trailing empty parts.
     */
    private String getInitialsOfName(String name)
    {
        String[] splitName = name.split(" ");
        String charToSet = "";
        for (int i = 0; i < splitName.length; i++)
        {
            // Consecutive or leading spaces yield empty parts
            if (splitName[i].isEmpty())
            {
                continue;
            }
            charToSet = charToSet + splitName[i].charAt(0);
        }
        return charToSet;
    }


    public String getAccountNo()
    {
        return accountNo;
    }

    public String getBank()
    {
        return bank;
    }

    public Bitmap getCardsBitmap()
    {
        return cardsBitmap;
    }

    public Bitmap getFlagBitmap()
    {
        return flagBitmap;
    }

    public String getInitials()
    {
        return initials;
    }

    /**
     * Reads through getName, so a later setName also changes the title shown for this item.
     */
    @Override
    public String getItemTitle()
    {
        return this.getName();
    }

    public String getName()
    {
        return name;
    }

    public Bitmap getTickImage()
    {
        return tickImage;
    }

    public int getType()
    {
        return type;
    }

    public void setAccountNo(String accountNo)
    {
        this.accountNo = accountNo;
    }

    public void setBank(String bank)
    {
        this.bank = bank;
    }

    public void setCardsBitmap(Bitmap cardsBitmap)
    {
        this.cardsBitmap = cardsBitmap;
    }

    public void setFlagBitmap(Bitmap flagBitmap)
    {
        this.flagBitmap = flagBitmap;
    }

    public void setInitials(String initials)
    {
        this.initials = initials;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setTickImage(Bitmap tickImage)
    {
        this.tickImage = tickImage;
    }

    public void setType(int type)
    {
        this.type = type;
    }


}
