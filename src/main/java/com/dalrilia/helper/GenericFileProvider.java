package com.dalrilia.helper;

import androidx.core.content.FileProvider;

/**
 * FileProvider subclass for sharing files
 */
public final class GenericFileProvider extends FileProvider{
}
