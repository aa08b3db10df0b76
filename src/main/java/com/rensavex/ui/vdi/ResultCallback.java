package com.rensavex.ui.vdi;

public interface ResultCallback {
}
