// Replaces the maker's framework (org.vwork, served by no registry): a marker interface of the UI framework.
package org.vwork.common.listener;

public interface KeyboardListener {
}
