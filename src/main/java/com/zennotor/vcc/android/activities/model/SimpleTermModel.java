/*
 * Describes one term a user may accept: its text, whether it is obligatory, whether it is
 * accepted, its index and a selected flag. It is a Parcelable so it can travel inside
 * ShowTermsModel's list. Writing and reading must keep the same order (string, byte, byte, int,
 * byte), or every later field shifts when the object is unparcelled.
 */
package com.zennotor.vcc.android.activities.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleTermModel implements Parcelable {

  private String Term;
  private boolean IsObligatory;
  private boolean IsAccepted;
  private int Index;
  /**
   * Selected is kept apart from IsAccepted, and both are written to the parcel, so a selection
   * survives being parcelled.
   */
  private boolean selected;

  public int getIndex() {
    return Index;
  }

  public boolean getIsAccepted() {
    return IsAccepted;
  }

  public boolean getIsObligatory() {
    return IsObligatory;
  }

  public String getTerm() {
    return Term;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setIndex(int index) {
    this.Index = index;
  }

  public void setIsAccepted(boolean isAccepted) {
    this.IsAccepted = isAccepted;
  }

  public void setIsObligatory(boolean isObligatory) {
    this.IsObligatory = isObligatory;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setTerm(String term) {
    this.Term = term;
  }

  @Override
  public String toString() {
    return "SimpleTermModel{" +
        "Term='" + Term + '\'' +
        ", IsObligatory=" + IsObligatory +
        ", IsAccepted=" + IsAccepted +
        ", Index=" + Index +
        ", selected=" + selected +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeString(Term);
    // Booleans are written as 1 or 0 bytes, and the reader treats any non-zero byte as true.
    dest.writeByte((byte) (IsObligatory ? 0x01 : 0x00));
    dest.writeByte((byte) (IsAccepted ? 0x01 : 0x00));
    dest.writeInt(Index);
    dest.writeByte((byte) (selected ? 0x01 : 0x00));
  }

  public static final Creator<SimpleTermModel> CREATOR = new Creator<SimpleTermModel>() {
    @Override
    public SimpleTermModel createFromParcel(android.os.Parcel in) {
      return new SimpleTermModel(in);
    }

    @Override
    public SimpleTermModel[] newArray(int size) {
      return new SimpleTermModel[size];
    }
  };

  protected SimpleTermModel(android.os.Parcel in) {
    Term = in.readString();
    IsObligatory = in.readByte() != 0x00;
    IsAccepted = in.readByte() != 0x00;
    // Index is read between the accepted byte and the selected byte because writeToParcel writes
    // it there; moving one line without the other misreads the fields after it.
    Index = in.readInt();
    selected = in.readByte() != 0x00;
  }

  public SimpleTermModel() {

  }

}
