/*
 * Adds nothing to FileProvider; it gives the app a distinct provider class.
 */
package com.cyvelio.versebox.misc

import androidx.core.content.FileProvider

class VerseFileProvider: FileProvider()
