/*
 * Wraps a list of AccountDetail so it can be passed through Bundle arguments as a Parcelable.
 * writeToParcel writes the list as one Serializable and then the note string, and the Parcel
 * constructor reads them back in that same order. Parcel values are read by position, so the two
 * methods must change together.
 */
package com.renvetro.mobile.pt3.starter.melmevel.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries the account list into GWAccountSelectionFragment, which reads it from the
 * "melmeVelSelectionAccountListData" argument.
 */
public class GWAccountSelectionData implements Parcelable {
  /**
   * Creator that the platform uses to rebuild an instance through the protected Parcel
   * constructor.
   */
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator<GWAccountSelectionData>() {
    @Override
    public GWAccountSelectionData createFromParcel(Parcel parcel) {
      return new GWAccountSelectionData(parcel);
    }

    @Override
    public GWAccountSelectionData[] newArray(int size) {
      return new GWAccountSelectionData[size];
    }
  };
  private List<AccountDetail> accountDetails;
  private String note;

  public GWAccountSelectionData(List<AccountDetail> accountDetails) {
    this.accountDetails = accountDetails;
  }

  public List<AccountDetail> getAccountDetails() {
    return this.accountDetails;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Precondition: the list given to the constructor must be Serializable at runtime, for example
    // an ArrayList, or this cast throws.
    dest.writeSerializable((Serializable) this.accountDetails);
    dest.writeString(this.note);
  }

  protected GWAccountSelectionData(Parcel in) {
    // Reads the list back as an ArrayList, which matches what a Serializable ArrayList written
    // above deserializes into.
    this.accountDetails = (ArrayList<AccountDetail>) in.readSerializable();
    this.note = in.readString();
  }
}
