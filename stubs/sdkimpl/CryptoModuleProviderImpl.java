// Stand-in for the Transmit Security mobile SDK's implementation class sdkimpl.CryptoModuleProviderImpl (obfuscated package; no registry
// serves the SDK): the factory behind com.ts.mobile.sdk.UnregistrationInput.create. It builds a plain instance holding the given values.
package sdkimpl;

import com.ts.mobile.sdk.UnregistrationInput;

public final class CryptoModuleProviderImpl {

    private CryptoModuleProviderImpl() {
    }

    public static UnregistrationInput createUnregistrationInput(Integer userChoice) {
        UnregistrationInput input = new UnregistrationInput() {
        };
        input.setUserChoice(userChoice);
        return input;
    }
}
