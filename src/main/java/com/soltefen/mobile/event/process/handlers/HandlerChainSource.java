/*
 * Supplies the first handler of each of four linked handler chains.
 */
package com.soltefen.mobile.event.process.handlers;

public interface HandlerChainSource {
    ChainedEventHandler getCommonHandlers();
    ChainedEventHandler getFallbackHandlers();
    ChainedEventHandler getPrimaryHandlers();
    ChainedEventHandler getSecondaryHandlers();
}
