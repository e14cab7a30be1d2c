package app.models;

import logging.Logger;

import com.google.mlkit.common.sdkinternal.MlKitContext;

/**
 * Holds the model resource paths; each differs only in the formatted segment, e.g. "translate"
 * gives com.google.mlkit.translate.models.
 */
public class ModelDirectories {

  private static final Logger logger = new Logger("ModelFileHelper", "");

  /**
   * Resource path for translate models.
   */
  public static final String translateModelsPath =
    String.format("com.google.mlkit.%s.models", "translate");

  /**
   * Resource path for custom models.
   */
  public static final String customModelsPath =
    String.format("com.google.mlkit.%s.models", "custom");

  /**
   * Resource path for base models.
   */
  static final String baseModelsPath =
    String.format("com.google.mlkit.%s.models", "base");

  private final MlKitContext storage;

  public ModelDirectories(MlKitContext storage) {
    this.storage = storage;
  }
}
