package com.talvovo.javabean;
