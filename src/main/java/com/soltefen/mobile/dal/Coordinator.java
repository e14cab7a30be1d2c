package com.soltefen.mobile.dal;

public interface Coordinator<DBRECORD> {

    /**
     * @param records the records of one session
     * @return true if chunck was successfully consumed.
     */
    boolean acceptChunk(Iterable<DBRECORD> records);

    boolean shouldContinueCrawling();

    void abort();
}
