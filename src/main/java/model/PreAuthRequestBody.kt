package model

/**
 * Request body of CpbAuthApi.preAuth. No caller builds or reads one; Retrofit's converter writes
 * whatever fields an instance holds.
 */
class PreAuthRequestBody
