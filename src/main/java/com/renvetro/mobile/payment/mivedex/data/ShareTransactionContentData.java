/*
 * Holds the share-transaction screen content that Gson reads from a JSON object, with each field
 * bound to the key in its @SerializedName annotation: permission prompts, photo-picker text,
 * disclaimer, font colours, error dialogs, accessibility labels and a list of MiveDexTemplate
 * objects. The object is Parcelable, so Android components can pass it to one another.
 * writeToParcel writes every field in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence. Apart from the two image base-path
 * setters, only Gson or the Parcel constructor sets the private fields. Any key absent from the
 * JSON leaves its field null.
 */
package com.renvetro.mobile.payment.mivedex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The field set and the two Parcel methods must stay in step. A new field needs a write in
 * writeToParcel and a read at the same position in the Parcel constructor; otherwise every later
 * value lands in the wrong field after a round trip.
 */
public class ShareTransactionContentData implements Parcelable {

    /**
     * Gson matches the annotation value, not the Java name, so renaming a field leaves JSON
     * parsing unchanged. The Parcel format ignores names too and depends only on position.
     */
    @SerializedName("Btn_710_DontAllowCamera") private String cameraPermissionCancel;
    @SerializedName("Btn_710_OKCamera") private String cameraPermissionOk;
    @SerializedName("Txt_710_RequestCameraAccessText") private String cameraPermissionDesc;
    @SerializedName("Txt_710_RequestCameraAccessHeader") private String cameraPermissionHdr;

    @SerializedName("Btn_710_DontAllowAlbum") private String filePermissionCancel;
    @SerializedName("Btn_710_OKAlbum") private String filePermissionOk;
    @SerializedName("Txt_710_RequestAlbumAccessText") private String filePermissionDesc;
    @SerializedName("Txt_710_RequestAlbumAccessHeader") private String filePermissionHdr;

    @SerializedName("Btn_710_ChoosePhotoAndroid") private String photoBottomSheetChooseFromFile;
    @SerializedName("Btn_710_TakePhotoAndroid") private String photoBottomSheetTakePhoto;
    @SerializedName("Txt_710_UploadPhotoBody") private String photoBottomSheetDesc;
    @SerializedName("Txt_710_UploadPhotoHeader") private String photoBottomSheetHdr;

    @SerializedName("Btn_710_ShareThis") private String btnShare;
    @SerializedName("Btn_710_CancelShare") private String btnCancel;
    @SerializedName("Txt_710_To") private String lblTo;
    @SerializedName("Txt_710_From") private String lblFrom;
    @SerializedName("Txt_710_PersonaliseNShare") private String bottomSheetFooter;
    @SerializedName("Hdr_710_PersonaliseThisTransc") private String bottomSheetHdr;

    /**
     * These two are the only fields with setters, so holders of an instance can replace the parsed
     * values. Because they are the 19th and 20th values written to the Parcel, a replaced path is
     * what the receiving side sees.
     */
    @SerializedName("Slider_Image_Base_Path") private String sliderImageBasePath;
    @SerializedName("Visual_Image_Base_Path") private String visualImageBasePath;

    @SerializedName("Hdr_710_Disclaimer") private String disclaimerHdr;
    @SerializedName("Txt_710_Disclaimer") private String disclaimerDesc;
    @SerializedName("Btn_710_DisclaimerCancel") private String disclaimerCancel;
    @SerializedName("Btn_710_DisclaimerAgree") private String disclaimerAgree;

    @SerializedName("Txt_710_FontTxt") private String bottomSheetFontTitle;
    @SerializedName("Btn_710_FontCancel") private String btnFontCancel;
    @SerializedName("Img_710_Font") private String bottomSheetDownArrow;
    @SerializedName("Btn_710_FontBtnText") private String lblFontColor;
    @SerializedName("Btn_710_FontBtnImg") private String btnFontEditImg;
    @SerializedName("Btn_710_ResetToDefault") private String btnResetToDefault;

    @SerializedName("Txt_710_HdrPhotoOptions") private String lblPhotoOptionsHdr;
    @SerializedName("Btn_710_UploadBtnImg") private String btnUploadImg;
    @SerializedName("Btn_710_CancelUpload") private String btnCancelUpload;
    @SerializedName("Txt_710_CapturePhoto") private String txtCapturePhoto;
    @SerializedName("Txt_710_AdjustHeader") private String txtAdjustHdr;
    @SerializedName("Btn_710_UploadBtnText") private String lblBtnUpload;

    @SerializedName("Img_710_DisclaimerDownArrow") private String imgDownArrow;
    @SerializedName("Img_710_AdjustScreenCamera") private String imgAdjustCamera;
    @SerializedName("Txt_710_DragAndPinch") private String lblDragAndPinch;
    @SerializedName("Btn_710_Done") private String lblBtnDone;
    @SerializedName("Btn_710_Cancel") private String lblBtnCancel;
    /**
     * Gson builds a List<String> from a JSON string array. The Parcel code writes it with
     * writeStringList and reads it with createStringArrayList, which gives back null for a null
     * list and a new ArrayList otherwise.
     */
    @SerializedName("Img_710_FontColors") private List<String> fontColorList;
    @SerializedName("Hdr_710_Description") private String bottomsheetDesc;

    @SerializedName("Hdr_710_ErrorFileSizeExceeds") private String fileSizeExceedsHdr;
    @SerializedName("Txt_710_ErrorFileSizeExceeds") private String fileSizeExceedsDesc;
    @SerializedName("Btn_710_ErrorBack") private String fileSizeExceedsClose;

    @SerializedName("Hdr_710_TemplateFailsToLoad") private String templateFailsToLoadHdr;
    @SerializedName("Txt_710_TemplateFailsToLoad") private String templateFailsToLoadDesc;
    @SerializedName("Btn_710_TemplateFailsToLoad") private String templateFailsToLoadClose;
    @SerializedName("Txt_710_RetryDownload") private String txtRetryDownload;

    /**
     * A nested JSON array of templates. Gson builds each element as a MiveDexTemplate.
     */
    @SerializedName("miveDexTemplateList") private List<MiveDexTemplate> miveDexTemplateList;

    public String getFileSizeExceedsClose() {
        return fileSizeExceedsClose;
    }

    public String getFileSizeExceedsDesc() {
        return fileSizeExceedsDesc;
    }

    public String getFileSizeExceedsHdr() {
        return fileSizeExceedsHdr;
    }

    /**
     * Returns the held list itself, so a caller that changes it also changes what later calls and
     * any later writeToParcel see.
     */
    public List<String> getFontColorList() {
        return fontColorList;
    }

    public String getImgAdjustCamera() {
        return imgAdjustCamera;
    }

    public String getLblBtnCancel() {
        return lblBtnCancel;
    }

    public String getLblBtnDone() {
        return lblBtnDone;
    }

    public String getLblBtnUpload() {
        return lblBtnUpload;
    }

    public String getLblDragAndPinch() {
        return lblDragAndPinch;
    }

    public String getLblFontColor() {
        return lblFontColor;
    }

    public String getLblFrom() {
        return lblFrom;
    }

    public String getLblPhotoOptionsHdr() {
        return lblPhotoOptionsHdr;
    }

    public String getLblTo() {
        return lblTo;
    }

    public String getPhotoBottomSheetChooseFromFile() {
        return photoBottomSheetChooseFromFile;
    }

    public String getPhotoBottomSheetTakePhoto() {
        return photoBottomSheetTakePhoto;
    }

    /**
     * Returns the stored list itself, not a copy. It is null if the JSON had no
     * miveDexTemplateList.
     */
    public List<MiveDexTemplate> getMiveDexTemplateList() {
        return miveDexTemplateList;
    }

    public String getSliderImageBasePath() {
        return sliderImageBasePath;
    }

    public String getTemplateFailsToLoadClose() {
        return templateFailsToLoadClose;
    }

    public String getTemplateFailsToLoadDesc() {
        return templateFailsToLoadDesc;
    }

    public String getTemplateFailsToLoadHdr() {
        return templateFailsToLoadHdr;
    }

    public String getTxtAdjustHdr() {
        return txtAdjustHdr;
    }

    public String getTxtRetryDownload() {
        return txtRetryDownload;
    }

    public String getVisualImageBasePath() {
        return visualImageBasePath;
    }

    /**
     * Overwrites the value read from Slider_Image_Base_Path. Null is accepted and is written to
     * and read from the Parcel as null.
     */
    public void setSliderImageBasePath(String sliderImageBasePath) {
        this.sliderImageBasePath = sliderImageBasePath;
    }

    public void setVisualImageBasePath(String visualImageBasePath) {
        this.visualImageBasePath = visualImageBasePath;
    }

    /**
     * Android finds this public static final field by its name CREATOR when it rebuilds the object
     * from a Parcel, for example out of a Bundle or Intent extra, so its name and modifiers must
     * stay as they are.
     */
    public static final Creator<ShareTransactionContentData> CREATOR = new Creator<ShareTransactionContentData>() {
        @Override
        public ShareTransactionContentData createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the Parcel in writeToParcel
            // order.
            return new ShareTransactionContentData(in);
        }

        @Override
        public ShareTransactionContentData[] newArray(int size) {
            // Only allocates the array; its slots start null and are filled when the Parcel reads
            // an array of this type.
            return new ShareTransactionContentData[size];
        }
    };

    public String getA11yBack() {
        return a11yBack;
    }

    public String getA11yButton() {
        return a11yButton;
    }

    public String getA11yClose() {
        return a11yClose;
    }

    public List<String> getA11yFontColorNamesList() {
        return a11yFontColorNamesList;
    }

    /**
     * Although they are declared after CREATOR, these accessibility fields are written and read
     * last, after the template list. Their place in the class body has no effect on the Parcel
     * layout.
     */
    @SerializedName("A11y_710_Button") private String a11yButton;
    @SerializedName("A11y_710_Close") private String a11yClose;
    @SerializedName("A11y_710_Back") private String a11yBack;
    /**
     * Returned by getAllyScreenShot and parceled between a11yBack and a11yFontColorNamesList.
     */
    @SerializedName("A11y_710_Screenshot") private String allyScreenShot;;
    @SerializedName("A11y_710_FontColors_Names") private List<String> a11yFontColorNamesList;

    /**
     * Each readString takes whichever string comes next, whatever field wrote it. If one line is
     * dropped or moved relative to writeToParcel, every value after it shifts into the
     * neighbouring field without any error.
     */
    protected ShareTransactionContentData(Parcel in) {
        cameraPermissionCancel = in.readString();
        cameraPermissionOk = in.readString();
        cameraPermissionDesc = in.readString();
        cameraPermissionHdr = in.readString();
        filePermissionCancel = in.readString();
        filePermissionOk = in.readString();
        filePermissionDesc = in.readString();
        filePermissionHdr = in.readString();
        photoBottomSheetChooseFromFile = in.readString();
        photoBottomSheetTakePhoto = in.readString();
        photoBottomSheetDesc = in.readString();
        photoBottomSheetHdr = in.readString();
        btnShare = in.readString();
        btnCancel = in.readString();
        lblTo = in.readString();
        lblFrom = in.readString();
        bottomSheetFooter = in.readString();
        bottomSheetHdr = in.readString();
        sliderImageBasePath = in.readString();
        visualImageBasePath = in.readString();
        disclaimerHdr = in.readString();
        disclaimerDesc = in.readString();
        disclaimerCancel = in.readString();
        disclaimerAgree = in.readString();
        bottomSheetFontTitle = in.readString();
        btnFontCancel = in.readString();
        bottomSheetDownArrow = in.readString();
        lblFontColor = in.readString();
        btnFontEditImg = in.readString();
        btnResetToDefault = in.readString();
        lblPhotoOptionsHdr = in.readString();
        btnUploadImg = in.readString();
        btnCancelUpload = in.readString();
        txtCapturePhoto = in.readString();
        txtAdjustHdr = in.readString();
        lblBtnUpload = in.readString();
        imgDownArrow = in.readString();
        imgAdjustCamera = in.readString();
        lblDragAndPinch = in.readString();
        lblBtnDone = in.readString();
        lblBtnCancel = in.readString();
        // Pairs with the writeStringList call that comes between lblBtnCancel and bottomsheetDesc
        // in writeToParcel. A plain readString here would misread everything after it.
        fontColorList = in.createStringArrayList();
        bottomsheetDesc = in.readString();
        fileSizeExceedsHdr = in.readString();
        fileSizeExceedsDesc = in.readString();
        fileSizeExceedsClose = in.readString();
        templateFailsToLoadHdr = in.readString();
        templateFailsToLoadDesc = in.readString();
        templateFailsToLoadClose = in.readString();
        txtRetryDownload = in.readString();
        // Rebuilds each element through MiveDexTemplate.CREATOR, so MiveDexTemplate must
        // stay Parcelable. A null list comes back as null.
        miveDexTemplateList = in.createTypedArrayList(MiveDexTemplate.CREATOR);
        // These reads are correct only if createTypedArrayList consumed exactly what
        // writeTypedList produced, which depends on MiveDexTemplate's own writeToParcel and
        // CREATOR agreeing with each other.
        a11yButton = in.readString();
        a11yClose = in.readString();
        a11yBack = in.readString();
        allyScreenShot = in.readString();
        a11yFontColorNamesList = in.createStringArrayList();

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so the Parcel carries no special
        // contents.
        return 0;
    }

    public String getAllyScreenShot() {
        return allyScreenShot;
    }

    public String getBottomsheetDesc() {
        return bottomsheetDesc;
    }

    public String getBottomSheetFontTitle() {
        return bottomSheetFontTitle;
    }

    public String getBottomSheetFooter() {
        return bottomSheetFooter;
    }

    public String getBottomSheetHdr() {
        return bottomSheetHdr;
    }

    public String getBtnCancel() {
        return btnCancel;
    }

    public String getBtnCancelUpload() {
        return btnCancelUpload;
    }

    public String getBtnFontCancel() {
        return btnFontCancel;
    }

    public String getBtnResetToDefault() {
        return btnResetToDefault;
    }

    public String getBtnShare() {
        return btnShare;
    }

    public String getCameraPermissionCancel() {
        return cameraPermissionCancel;
    }

    public String getCameraPermissionDesc() {
        return cameraPermissionDesc;
    }

    public String getCameraPermissionHdr() {
        return cameraPermissionHdr;
    }

    public String getCameraPermissionOk() {
        return cameraPermissionOk;
    }

    public String getDisclaimerAgree() {
        return disclaimerAgree;
    }

    public String getDisclaimerCancel() {
        return disclaimerCancel;
    }

    public String getDisclaimerDesc() {
        return disclaimerDesc;
    }

    public String getDisclaimerHdr() {
        return disclaimerHdr;
    }

    public String getFilePermissionCancel() {
        return filePermissionCancel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cameraPermissionCancel);
        dest.writeString(cameraPermissionOk);
        dest.writeString(cameraPermissionDesc);
        dest.writeString(cameraPermissionHdr);
        dest.writeString(filePermissionCancel);
        dest.writeString(filePermissionOk);
        dest.writeString(filePermissionDesc);
        dest.writeString(filePermissionHdr);
        dest.writeString(photoBottomSheetChooseFromFile);
        dest.writeString(photoBottomSheetTakePhoto);
        dest.writeString(photoBottomSheetDesc);
        dest.writeString(photoBottomSheetHdr);
        dest.writeString(btnShare);
        dest.writeString(btnCancel);
        dest.writeString(lblTo);
        dest.writeString(lblFrom);
        dest.writeString(bottomSheetFooter);
        dest.writeString(bottomSheetHdr);
        dest.writeString(sliderImageBasePath);
        dest.writeString(visualImageBasePath);
        dest.writeString(disclaimerHdr);
        dest.writeString(disclaimerDesc);
        dest.writeString(disclaimerCancel);
        dest.writeString(disclaimerAgree);
        dest.writeString(bottomSheetFontTitle);
        dest.writeString(btnFontCancel);
        dest.writeString(bottomSheetDownArrow);
        dest.writeString(lblFontColor);
        dest.writeString(btnFontEditImg);
        dest.writeString(btnResetToDefault);
        dest.writeString(lblPhotoOptionsHdr);
        dest.writeString(btnUploadImg);
        dest.writeString(btnCancelUpload);
        dest.writeString(txtCapturePhoto);
        dest.writeString(txtAdjustHdr);
        dest.writeString(lblBtnUpload);
        dest.writeString(imgDownArrow);
        dest.writeString(imgAdjustCamera);
        dest.writeString(lblDragAndPinch);
        dest.writeString(lblBtnDone);
        dest.writeString(lblBtnCancel);
        // For a null list, writeStringList writes a length of -1, which createStringArrayList
        // turns back into null. An absent fontColorList therefore stays null rather than becoming
        // empty.
        dest.writeStringList(fontColorList);
        dest.writeString(bottomsheetDesc);
        dest.writeString(fileSizeExceedsHdr);
        dest.writeString(fileSizeExceedsDesc);
        dest.writeString(fileSizeExceedsClose);
        dest.writeString(templateFailsToLoadHdr);
        dest.writeString(templateFailsToLoadDesc);
        dest.writeString(templateFailsToLoadClose);
        dest.writeString(txtRetryDownload);
        // Writes the list size, then each MiveDexTemplate through its own writeToParcel. A null
        // element is marked so the reader puts null back at the same index, and a null list comes
        // back as null.
        dest.writeTypedList(miveDexTemplateList);
        dest.writeString(a11yButton);
        dest.writeString(a11yClose);
        dest.writeString(a11yBack);
        dest.writeString(allyScreenShot);
        // New fields belong after this write, with the matching read placed after
        // a11yFontColorNamesList in the constructor. That way data parceled in the current layout
        // still lines up up to this point.
        dest.writeStringList(a11yFontColorNamesList);
    }

    public String getFilePermissionDesc() {
        return filePermissionDesc;
    }

    public String getFilePermissionHdr() {
        return filePermissionHdr;
    }

    public String getFilePermissionOk() {
        return filePermissionOk;
    }

}
