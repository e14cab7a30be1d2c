/*
 * Holds a list of terms, a rejection reason and a disabled flag, and carries them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must agree on field order:
 * a presence byte for the list, then the list, then the reason string, then a flag byte. CREATOR
 * calls that constructor to rebuild the object.
 */
package com.zennotor.vcc.android.activities.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShowTermsModel implements Parcelable {

  /**
   * The list starts empty rather than null, but setTerms and unparcelling can both leave it null,
   * so callers of getTerms must handle null.
   */
  private List<SimpleTermModel> terms = new ArrayList<>();
  private String ReasonOfRejection;
  private boolean IsTermsDisabled;

  public boolean getIsTermsDisabled() {
    return IsTermsDisabled;
  }

  public String getReasonOfRejection() {
    return ReasonOfRejection;
  }

  public List<SimpleTermModel> getTerms() {
    return terms;
  }

  public void setIsTermsDisabled(boolean isTermsDisabled) {
    this.IsTermsDisabled = isTermsDisabled;
  }

  public void setReasonOfRejection(String reason) {
    this.ReasonOfRejection = reason;
  }

  public void setTerms(List<SimpleTermModel> terms) {
    this.terms = terms;
  }

  @Override
  public String toString() {
    return "ShowTermsDto: [Terms: " +
        terms +
        ", ReasonOfRejection: " +
        ReasonOfRejection +
        ", IsTermsDisabled: " +
        IsTermsDisabled +
        "]";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A leading 0 byte marks a null list so that the reader restores null rather than an empty
    // list. An empty list is written with a 1 byte and comes back empty.
    if (terms == null) {
      dest.writeByte((byte) (0x00));
    } else {
      dest.writeByte((byte) (0x01));
      dest.writeList(terms);
    }
    dest.writeString(ReasonOfRejection);
    dest.writeByte((byte) (IsTermsDisabled ? 0x01 : 0x00));
  }

  public static final Creator<ShowTermsModel> CREATOR = new Creator<ShowTermsModel>() {
    @Override
    public ShowTermsModel createFromParcel(Parcel in) {
      return new ShowTermsModel(in);
    }

    @Override
    public ShowTermsModel[] newArray(int size) {
      return new ShowTermsModel[size];
    }
  };

  protected ShowTermsModel(Parcel in) {
    byte tmpTerms = in.readByte();
    if (tmpTerms == 0x01) {
      terms = new ArrayList<SimpleTermModel>();
      in.readList(terms, ShowTermsModel.class.getClassLoader());
    } else {
      terms = null;
    }
    ReasonOfRejection = in.readString();
    // Any non-zero byte reads as true, which matches the 0x01 written for true.
    IsTermsDisabled = in.readByte() != 0x00;
  }

  public ShowTermsModel() {

  }

}
