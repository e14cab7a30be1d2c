/*
 * Stand-in for the token SDK's codable-state interface under one of its renamed names (vendor code that
 * no registry serves): a state that codes its fields through the byte codec a_2, in either mode.
 */
package serialization;

import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.crypto.a_2;

public interface ByteSerializable2 extends a_2.Codable {

    void serialize(a_2 codec) throws ErrorException;

    @Override
    default void code(a_2 codec) throws ErrorException {
        serialize(codec);
    }
}
