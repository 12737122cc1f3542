{"privacy_policy": "https://game.example/privacy.html", "user_agreement": "https://game.example/agreement.html", "path": ["/game/a/", "/game/b/"]}
