/*
 * Builder type for EmailInfo; its package-private constructor passes EmailInfo's shared default
 * instance to the base class.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Builder for {@link EmailInfo} messages.
 */
public final class EmailInfoBuilder
    extends H0_2<EmailInfo, EmailInfoBuilder>
    implements p1_2 {
  EmailInfoBuilder() {
    super(EmailInfo.defaultInstance);
  }


}
