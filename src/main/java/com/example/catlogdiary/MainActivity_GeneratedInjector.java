/*
 * Declares the injection method that ActivityC implements so MainActivity receives its members.
 */
package com.example.catlogdiary;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
