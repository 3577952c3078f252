/*
 * Abstract type with no members that only combines the listed interfaces.
 */
package app.di;

import apkinstall.InstallHandler;
import app.files.FileHandler;

public abstract class BaseComponent implements w9.c_2, w9.h_2, y9.a_2, DetailTab, FileHandler, InstallHandler, app.files.CacheConfigEntryPoint {}
