package com.rensavex.ui.vdi;

public interface DownloadListener {
}
