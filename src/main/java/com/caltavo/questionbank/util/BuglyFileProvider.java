/*
 * Subclasses the AndroidX FileProvider with no added behaviour, so it shares files exactly as
 * FileProvider does.
 */
package com.caltavo.questionbank.util;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
