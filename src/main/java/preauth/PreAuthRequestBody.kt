package preauth

/**
 * Request body of CGWAuthApi.preAuth and preAuthFlow (the e2eKey endpoint). No caller builds or
 * reads one; Retrofit's converter writes whatever fields an instance holds.
 */
class PreAuthRequestBody
