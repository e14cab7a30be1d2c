// Stand-in for the Transmit Security mobile SDK's implementation class pluginimpl.AppRatingBottomSheet (obfuscated package; no
// registry serves the SDK): the factory behind com.ts.mobile.tarsusplugin.TotpCodeGenerationOutput.create. A plain instance holding
// the given values.
package pluginimpl;

import com.ts.mobile.tarsusplugin.TotpCodeGenerationOutput;

import org.json.JSONObject;

public final class AppRatingBottomSheet {

    private AppRatingBottomSheet() {
    }

    public static TotpCodeGenerationOutput create(final String code, final String message, final Integer expiresInSeconds,
            final Integer timeStepSeconds, final Integer secondsTillNextInvocation, final Boolean shouldUpdateSpecificProperties,
            final JSONObject generatorSpecificDataToStore) {
        return new TotpCodeGenerationOutput() {
            {
                setCode(code);
                setMessage(message);
                setExpiresInSeconds(expiresInSeconds);
                setTimeStepSeconds(timeStepSeconds);
                setSecondsTillNextInvocation(secondsTillNextInvocation);
                setShouldUpdateSpecificProperties(shouldUpdateSpecificProperties);
                setGeneratorSpecificDataToStore(generatorSpecificDataToStore);
            }
        };
    }
}
