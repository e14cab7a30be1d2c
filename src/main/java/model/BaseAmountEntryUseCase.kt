package model

/**
 * Request body of CVSessionApi.csrfController. No caller builds or reads one; Retrofit's converter
 * writes whatever fields an instance holds.
 */
class BaseAmountEntryUseCase
