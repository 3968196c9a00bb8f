/*
 * A FileProvider subclass with an empty body, so it behaves as the androidx FileProvider.
 */
package com.caltavo.questionbank.util;

import androidx.core.content.FileProvider;

public class SHFileProvider extends FileProvider {
}
