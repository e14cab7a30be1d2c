/*
 * Holds the settings for a single card scan, built by chaining setters that each return this
 * object. Most setters store their value directly, but some apply rules: the background brightness
 * must be in 0 to 255, the bubble level UI needs level checking on, and the card type and raw
 * attribute interact. The object crosses process boundaries as a Parcel holding nine booleans,
 * three strings and one float, and the Parcel constructor reads them back in exactly the order
 * writeToParcel writes them.
 */
package com.telletro.card.model;

import card.parcel.SingleCaptureConfigurationCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.CardType;
import com.telletro.utils.CaptureType;

/*
** SingleCaptureConfiguration.java
**
**
** Container for the configuration used to initialise the single card scan
*/
public class SingleCaptureConfiguration implements Parcelable
{
    /*
    **
    ** Members
    **
     */
    private boolean levelCheck = false;

    private boolean bubbleLevelUI;

    /**
     * Set only through setRawAttribute, which may also change cardType.
     */
    private RawDataAttribute sneakCardType;

    private CaptureType cardType;

    private boolean enableGlareShadow = false;

    private boolean backgroundTooDark = false;

    private boolean environmentTooDark = false;

    /**
     * Stays at -1 until setBackgroundTooDark receives a brightness between 0 and 255.
     */
    private float brightnessBackground = -1;

    private String locale = "EN";

    private boolean voiceOver = true;

    private boolean torchRequired = false;

    private boolean encryption = true;

    private boolean prelimCheck = true;

    /* Getters */
    public boolean isLevelCheck()
    {
        return levelCheck;
    }
    
    public boolean getTorchRequired()
    {
        return torchRequired;
    }
    
    public boolean isEnableGlareShadow()
    {
        return enableGlareShadow;
    }
    
    public boolean getBackgroundTooDark()
    {
        return backgroundTooDark;
    }
    
    public float getBrightnessBackground()
    {
        return brightnessBackground;
    }

    public boolean getEnvTooDark()
    {
        return environmentTooDark;
    }

    public String getLocale()
    {
        return locale;
    }

    public boolean isVoiceOver()
    {
        return voiceOver;
    }
    
    public boolean isBubbleLevelUI()
    {
        return bubbleLevelUI;
    }

    public CaptureType getCardType()
    {
        return cardType;
    }

    public boolean isEncryption()
    {
        return encryption;
    }

    public RawDataAttribute getRawAttribute()
    {
        return sneakCardType;
    }

    /**
     * Stores the capture type directly without the CardType mapping, and returns void, so it
     * cannot be chained like the other setters.
     */
    public void setCardType(CaptureType cardType)
    {
        this.cardType = cardType;
    }

    public boolean isPrelimCheck() { return prelimCheck; }

    /* Setters */
    public SingleCaptureConfiguration setLevelCheck(boolean levelCheck)
    {
        this.levelCheck = levelCheck;
        return this;
    }
    
    public SingleCaptureConfiguration setTorchRequired(boolean torchRequired)
    {
        this.torchRequired = torchRequired;
        return this;
    }
    
    public SingleCaptureConfiguration setEnableGlareShadow(boolean enableGlareShadow)
    {
        this.enableGlareShadow = enableGlareShadow;
        return this;
    }
    
    /**
     * Both fields change only when the brightness is in range; for example, (true, 300f) leaves
     * the flag and the brightness exactly as they were.
     */
    public SingleCaptureConfiguration setBackgroundTooDark(boolean backgroundTooDark, float brightnessBackground)
    {
        // Check validity of brightness level specified
        if (brightnessBackground >= 0 && brightnessBackground <= 255)
        {
            this.brightnessBackground = brightnessBackground;
            this.backgroundTooDark = backgroundTooDark;
        }

        return this;
    }

    public SingleCaptureConfiguration setEnvTooDark(boolean environmentTooDark)
    {
        this.environmentTooDark = environmentTooDark;
        return this;
    }

    public SingleCaptureConfiguration setLocale(String locale)
    {
        this.locale = locale;
        return this;
    }

    public SingleCaptureConfiguration setVoiceOver(boolean voiceOver)
    {
        this.voiceOver = voiceOver;
        return this;
    }

    public SingleCaptureConfiguration setEncryption(boolean encryption)
    {
        this.encryption = encryption;
        return this;
    }

    public SingleCaptureConfiguration setPrelimCheck(boolean prelimCheck)
    {
        this.prelimCheck = prelimCheck;
        return this;
    }

    public SingleCaptureConfiguration setBubbleLevelUI(boolean bubbleLevelUI)
    {
        // The value is kept only if level checking is already on, so call setLevelCheck(true)
        // first; otherwise bubbleLevelUI keeps its previous value.
        if (isLevelCheck())
            this.bubbleLevelUI = bubbleLevelUI;

        return this;
    }
    
    /**
     * Maps a CardType to its single card capture type and returns null for any type not listed, so
     * a chain continuing from this call must expect null.
     */
    public SingleCaptureConfiguration setCardType(CardType cardType)
    {
        CaptureType capturetype;

        switch (cardType)
        {
            case CNID:
                // CNID starts as the back capture; setRawAttribute can switch it to the front.
                capturetype = CaptureType.SINGLECARDCNIDBACK;
                break;
            case HKID2003FV:
                capturetype = CaptureType.SINGLECARD2003;
                break;
            case HKID2018:
                capturetype = CaptureType.SINGLECARD2018;
                break;
            case EEP:
                capturetype = CaptureType.SINGLECARDEPP;
                break;
            default:
                // Unsupported card type
                return null;
        }

        this.cardType = capturetype;
        
        return this;
    }
    
    public SingleCaptureConfiguration setRawAttribute(RawDataAttribute sneakCardType)
    {
        this.sneakCardType = sneakCardType;
        // Only CARD_FRONT together with a CNID back capture switches to the front capture, so
        // setCardType(CNID) must come first; calling setCardType(CNID) afterwards sets the back
        // capture again.
        if (sneakCardType == RawDataAttribute.CARD_FRONT && cardType == CaptureType.SINGLECARDCNIDBACK)
            cardType = CaptureType.SINGLECARDCNIDFRONT;
        return this;
    }

    /**
     * Keeps every field at its declared default.
     */
    public SingleCaptureConfiguration()
    {
    }

    /*
    **
    ** Parcelable implementation
    **
     */
    public static final Parcelable.Creator<SingleCaptureConfiguration> CREATOR
            = new SingleCaptureConfigurationCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // booleans
        dest.writeBooleanArray(new boolean[] { levelCheck,
                                               bubbleLevelUI,
                                               enableGlareShadow,
                                               backgroundTooDark,
                                               environmentTooDark,
                                               voiceOver,
                                               torchRequired,
                                               encryption,
                                               prelimCheck });

        // Enum values travel as text and the Parcel constructor restores them with valueOf, so
        // each string must match a constant name.
        dest.writeStringArray(new String[] { cardType.toString(), sneakCardType.toString(), locale } );

        // The float goes in a one-element array to mirror the array read in the Parcel
        // constructor.
        dest.writeFloatArray(new float[] { brightnessBackground } );
    }

    /* Called from the CREATOR */
    public SingleCaptureConfiguration(Parcel source)
    {
        // Nine slots, one for each boolean written; the index order must stay in step with the
        // array in writeToParcel.
        boolean[] booleans = new boolean[9];
        source.readBooleanArray(booleans);
        levelCheck  = booleans[0];
        bubbleLevelUI = booleans[1];
        enableGlareShadow = booleans[2];
        backgroundTooDark = booleans[3];
        environmentTooDark = booleans[4];
        voiceOver = booleans[5];
        torchRequired = booleans[6];
        encryption = booleans[7];
        prelimCheck = booleans[8];

        // Read in the written order: capture type, raw attribute, locale.
        String[] strings = new String[3];
        source.readStringArray(strings);
        cardType = CaptureType.valueOf(strings[0]);
        sneakCardType = RawDataAttribute.valueOf(strings[1]);
        locale = strings[2];

        float[] floats = new float[1];
        source.readFloatArray(floats);
        brightnessBackground = floats[0];
    }
}
