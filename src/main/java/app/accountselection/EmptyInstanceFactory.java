/*
 * Supplies AccountSelectionUiMapper objects through the Factory interface: getInstance returns one
 * shared factory, and each get call builds a new mapper.
 */
package app.accountselection;

import app.di8.Factory;

public final class EmptyInstanceFactory implements Factory<AccountSelectionUiMapper> {
  private static final EmptyInstanceFactory INSTANCE = new EmptyInstanceFactory();

  public EmptyInstanceFactory() {  }

  @Override
  public AccountSelectionUiMapper get() {
    return new AccountSelectionUiMapper();
  }

  public static EmptyInstanceFactory getInstance() {
    return INSTANCE;
  }

}
