package com.talvovo.app_talvovo;

public final class R {
}
