/*
 * Builder type for Contact messages; its package-private constructor passes Contact's
 * package-level default instance to the base class.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Builder for {@link Contact} messages.
 */
public final class ContactBuilder
    extends H0_2<Contact, ContactBuilder>
    implements p1_2 {
  ContactBuilder() {
    super(Contact.defaultInstance);
  }
  
  
}
