package com.example.fes.form;

/**
 * Only used as the type of the screens' SQLITEHELPER fields; the screens open their databases
 * themselves.
 */
public class SqLiteHelper {
}
